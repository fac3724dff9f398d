/*
 * Rewrites a call into MySQL TIME(CONCAT(HOUR(x)+1, ':00:00')), which gives the next whole hour as
 * a time value. toMySQL translates SelectColumn arguments to MySQL and renames this call in place
 * to TIME. It then nests newly built HOUR and CONCAT calls inside one SelectColumn, which becomes
 * the call's only argument.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;

import java.util.Vector;

public class endofhour extends FunctionCalls
{

	public endofhour()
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

		// The name is changed on the existing functionName object, so this call itself becomes the
		// outer TIME.
		functionName.setColumnName("TIME");

		SelectColumn sc_hr   = new SelectColumn();

/**********************HOUR(arguments.get(0))+1************************/		

		FunctionCalls fn_hr  = new FunctionCalls();
		TableColumn   tb_hr  = new TableColumn();
		tb_hr.setColumnName("HOUR");
		fn_hr.setFunctionName(tb_hr);
		Vector vc_hrIn= new Vector();
		// Only the first translated argument feeds HOUR; with no arguments get(0) throws. For
		// 14:25:10, HOUR gives 14, and adding 1 gives 15.
		vc_hrIn.addElement(arguments.get(0));
		fn_hr.setFunctionArguments(vc_hrIn);
		Vector vc_hrOut = new Vector();
		vc_hrOut.addElement(fn_hr);
		vc_hrOut.addElement("+");
		vc_hrOut.addElement("1");
		sc_hr.setColumnExpression(vc_hrOut);

/***********************CONCAT(HOUR(arguments.get(0))+1,':00:00')****************************/

		SelectColumn sc_con = new SelectColumn();

		FunctionCalls fn_con = new FunctionCalls();
		TableColumn   tb_con = new TableColumn();
		tb_con.setColumnName("CONCAT");
		fn_con.setFunctionName(tb_con);
		Vector vc_conIn = new Vector();
		vc_conIn.addElement(sc_hr);
		// The single quotes are part of the Java string, so the SQL receives a literal; 15 and
		// ':00:00' join into '15:00:00', which TIME returns as 15:00:00.
		vc_conIn.addElement("':00:00'");
		fn_con.setFunctionArguments(vc_conIn);
		Vector vc_conOut= new Vector();
		vc_conOut.addElement(fn_con);
		sc_con.setColumnExpression(vc_conOut);

		Vector timeArguments = new Vector();
		timeArguments.addElement(sc_con);
		// The original arguments are replaced, so TIME receives only the CONCAT expression.
		setFunctionArguments(timeArguments);
	}
	
}
