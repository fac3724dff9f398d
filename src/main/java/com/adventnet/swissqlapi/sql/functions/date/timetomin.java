/*
 * Rewrites a parsed function call for MySQL as TIME_TO_SEC of its first argument divided by 60,
 * turning a time value into minutes. For example, '01:30:00' gives TIME_TO_SEC 5400, and 5400 / 60
 * = 90. The call's own name is cleared, and a nested FunctionCalls object is built to carry
 * TIME_TO_SEC.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;

import java.util.Vector;

public class timetomin extends FunctionCalls 
{
	/**
	 * Only the converted first argument is used, so an empty argument list makes get(0) throw.
	 * Later arguments are converted and then dropped.
	 */
	public void toMySQL(SelectQueryStatement to_sqs ,SelectQueryStatement from_sqs) throws ConvertException
	{
		Vector arguments = new Vector();
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
			{
				arguments.addElement( ((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs , from_sqs));
			}
			else
			{
				arguments.addElement(functionArguments.elementAt(i_count));
			}
		}
		functionName.setColumnName("");
		Vector ttmArguments = new Vector();
		SelectColumn sc_tts = new SelectColumn();
		// A separate FunctionCalls object holds TIME_TO_SEC with the first argument as its only
		// argument. It is then wrapped in a SelectColumn so that it can be an operand of the
		// division below.
		FunctionCalls fn_tts = new FunctionCalls();
		TableColumn tb_tts = new TableColumn();
		tb_tts.setColumnName("TIME_TO_SEC");
		fn_tts.setFunctionName(tb_tts);
		Vector vc_ttsIn = new Vector();
		Vector vc_ttsOut = new Vector();
		vc_ttsIn.addElement(arguments.get(0));
		fn_tts.setFunctionArguments(vc_ttsIn);
		vc_ttsOut.addElement(fn_tts);
		sc_tts.setColumnExpression(vc_ttsOut);
		
		// No FLOOR is applied, so seconds that are not a multiple of 60 leave a fractional result;
		// for example, 90 seconds gives 90 / 60 = 1.5.
		SelectColumn sc_ttmin = new SelectColumn();
		Vector vc_ttmin = new Vector();
		vc_ttmin.addElement(sc_tts);
		vc_ttmin.addElement("/");
		vc_ttmin.addElement("60");
		sc_ttmin.setColumnExpression(vc_ttmin);
		ttmArguments.addElement(sc_ttmin);
		setFunctionArguments(ttmArguments);
	}
}
