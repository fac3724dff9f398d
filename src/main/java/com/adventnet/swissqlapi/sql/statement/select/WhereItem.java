package com.adventnet.swissqlapi.sql.statement.select;

/**
 * A condition such as a <= b. It prints as the left side, the operator and the right side, one
 * space apart.
 */
public class WhereItem
{
	private WhereColumn leftWhereExp;
	private String operator;
	private WhereColumn rightWhereExp;

	public void setLeftWhereExp(WhereColumn leftWhereExp)
	{
		this.leftWhereExp = leftWhereExp;
	}

	public void setOperator(String operator)
	{
		this.operator = operator;
	}

	public void setRightWhereExp(WhereColumn rightWhereExp)
	{
		this.rightWhereExp = rightWhereExp;
	}

	public String toString()
	{
		return leftWhereExp + " " + operator + " " + rightWhereExp;
	}
}
