package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

/**
 * Pads a short MAKETIME call for MySQL with zero minutes and seconds.
 */
public class maketime extends FunctionCalls 
{
	 /**
	   The toMySQL method has the MySQL specific format of this function
	 */
	@Override
	public void toMySQL(SelectQueryStatement to_sqs,SelectQueryStatement from_sqs) throws ConvertException	
	{
		functionName.setColumnName("maketime");
		//Check whether the given Argument is a String type or object type
		Vector arguments = new Vector();
		for(int i_count=0;i_count<functionArguments.size();i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
				arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs,from_sqs));
			else
				arguments.addElement(functionArguments.elementAt(i_count));
		}
		Vector mtArguments = new Vector();
		// One argument becomes (hour, 0, 0) and two become (hour, minute, 0). Any other count
		// keeps its converted arguments as they are.
		if(arguments.size() == 1)
		{
			mtArguments.addElement(arguments.get(0));
			mtArguments.addElement("0");
			mtArguments.addElement("0");
				setFunctionArguments(mtArguments);	
		}
		else if(arguments.size() == 2)
		{
			mtArguments.addElement(arguments.get(0));
			mtArguments.addElement(arguments.get(1));
			mtArguments.addElement("0");
				setFunctionArguments(mtArguments);	
		}	
		else
			setFunctionArguments(arguments);
	}
}
