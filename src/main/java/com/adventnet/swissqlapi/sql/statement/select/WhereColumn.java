package com.adventnet.swissqlapi.sql.statement.select;

import java.util.Vector;

/**
 * One side of a condition. It prints as the text of its expression's elements, joined with
 * nothing between them.
 */
public class WhereColumn
{
	private Vector columnExpression;

	public void setColumnExpression(Vector columnExpression)
	{
		this.columnExpression = columnExpression;
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer();
		for(int i_count=0; i_count<columnExpression.size(); i_count++)
		{
			text.append(columnExpression.elementAt(i_count));
		}
		return text.toString();
	}
}
