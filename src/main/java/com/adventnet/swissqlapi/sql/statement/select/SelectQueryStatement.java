package com.adventnet.swissqlapi.sql.statement.select;

/**
 * The statement that a converted column belongs to. The conversions only pass it along, as the
 * target (to_sqs) and the source (from_sqs) statement.
 */
public class SelectQueryStatement
{
}
