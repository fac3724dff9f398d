/*
 * Rewrites a parsed two-argument function call for MySQL as first - (second * 3600), with the
 * function name cleared. Each argument is converted to MySQL form first. For example, 7200 and 1
 * give 7200 - (1 * 3600) = 3600.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class subhoursfromduration extends FunctionCalls
{		
	/**
	 * Reads arguments 0 and 1 by index, so fewer than two arguments throws. Extra arguments are
	 * converted but left out of the result.
	 */
	public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs) throws ConvertException 
	{
		Vector arguments = new Vector();
		for( int i_count=0; i_count< functionArguments.size() ; i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
			{
				arguments.addElement(((SelectColumn) functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs, from_sqs));
			}
			else
				arguments.addElement(functionArguments.elementAt(i_count));
		}
		functionName.setColumnName("");
		Vector newArguments = new Vector();
		SelectColumn sc_floor = new SelectColumn();
		Vector vc_floor = new Vector();
		vc_floor.addElement(arguments.get(0));
		vc_floor.addElement("-");
		vc_floor.addElement("(");
		vc_floor.addElement(arguments.get(1));
		vc_floor.addElement("*");
		// 3600 is 60 * 60. The enclosing parentheses make the whole product the subtrahend.
		vc_floor.addElement("3600");
		vc_floor.addElement(")");
		sc_floor.setColumnExpression(vc_floor);
		newArguments.addElement(sc_floor);	
		setFunctionArguments(newArguments);
		
	}
}
