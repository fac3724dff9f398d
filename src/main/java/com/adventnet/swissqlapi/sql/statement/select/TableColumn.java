package com.adventnet.swissqlapi.sql.statement.select;

/**
 * A column or function name. It prints as the name alone.
 */
public class TableColumn
{
	private String columnName;

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public String toString()
	{
		return columnName;
	}
}
