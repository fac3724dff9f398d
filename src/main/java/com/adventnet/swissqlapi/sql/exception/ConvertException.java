package com.adventnet.swissqlapi.sql.exception;

/**
 * Thrown when a function call or a select column cannot be converted to a target dialect.
 */
public class ConvertException extends Exception
{
	public ConvertException(String message)
	{
		super(message);
	}
}
