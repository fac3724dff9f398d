/*
 * Turns a duration call into MySQL's FLOOR of its first argument divided by 3600. toMySQL first
 * translates every SelectColumn argument to its MySQL form and keeps other arguments unchanged. It
 * then renames this same call and swaps its argument list for one built division expression.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class hoursofduration extends FunctionCalls
{

	public hoursofduration()
	{
		super();
	}


	@Override
	public void toMySQL(SelectQueryStatement to_sqs,SelectQueryStatement from_sqs) throws ConvertException
	{
		Vector arguments = new Vector();
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof  SelectColumn)
			{
				arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs,from_sqs));
			}
			else
				arguments.addElement(functionArguments.elementAt(i_count));

		}

		// FLOOR(seconds / 3600) gives whole hours of the duration
		functionName.setColumnName("FLOOR");
		
		Vector newArguments = new Vector();

		SelectColumn sc_floor = new SelectColumn();

		Vector vc_floor = new Vector();
		// Only the first argument is used and any others are dropped; with no arguments get(0)
		// throws. For 7300, 7300/3600 is about 2.03, so FLOOR yields 2.
		vc_floor.addElement(arguments.get(0));
		vc_floor.addElement("/");
		vc_floor.addElement("3600");
		sc_floor.setColumnExpression(vc_floor);
		newArguments.addElement(sc_floor);
		setFunctionArguments(newArguments);
	}
	
}
