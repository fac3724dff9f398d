/*
 * Rewrites this function call for MySQL as IF(condition, 1, 0), where the condition tests whether
 * today's date joined with the first argument falls inside a window of N hours that ends one hour
 * before the current timestamp. N is taken from the second argument. Both comparisons are built as
 * WhereItem nodes wrapped in SelectColumn objects and joined with AND. They then become the first
 * argument of IF, followed by the literals 1 and 0.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;
import com.adventnet.swissqlapi.sql.statement.select.TableColumn;
import com.adventnet.swissqlapi.sql.statement.select.WhereColumn;
import com.adventnet.swissqlapi.sql.statement.select.WhereItem;

import java.util.Vector;

public class ispreviousnhour extends FunctionCalls 
{
	 /**
	   The toMySQL method has the MySQL specific format of this function
	 */
	@Override
	public void toMySQL(SelectQueryStatement to_sqs,SelectQueryStatement from_sqs) throws ConvertException	
	{
		// The function name becomes IF, and the original arguments are replaced at the end by the
		// condition, 1 and 0.
		functionName.setColumnName("IF");
		Vector vc_ispreviousnhrArgs = new Vector();
		Vector firstArgs = new Vector(1);
		Vector secondArgs = new Vector(1);
		// Each argument is converted twice, once for each condition, so each comparison gets its
		// own converted value. Only the first two positions are read later, so any further
		// arguments are converted but unused.
		for(int i_count=0;i_count<functionArguments.size();i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof SelectColumn)
			{
				firstArgs.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs,from_sqs));
				secondArgs.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs,from_sqs));
			}
			else
			{
				firstArgs.addElement(functionArguments.elementAt(i_count));
				secondArgs.addElement(functionArguments.elementAt(i_count));
			}
		}
		//first condition goes here
		WhereColumn whCol_leftFirstExp = new WhereColumn();
		Vector vc_leftFirstExp = new Vector();
		Vector vc_datesub1 = new Vector();
		FunctionCalls fnCl_datesub1 = new FunctionCalls();
		TableColumn tbCl_datesub1 = new TableColumn();
		tbCl_datesub1.setColumnName("DATE_SUB");
		fnCl_datesub1.setFunctionName(tbCl_datesub1);
		vc_datesub1.addElement("current_timestamp()");
		// Requires at least two arguments, because Vector.get(1) throws when fewer are given. The
		// interval is N+1 hours so that the window still spans N hours after the current hour is
		// excluded. For example, at 15:30 with N = 2, this lower bound is 12:30.
		vc_datesub1.addElement("interval "+firstArgs.get(1)+"+1 hour");
		fnCl_datesub1.setFunctionArguments(vc_datesub1);
		vc_leftFirstExp.addElement(fnCl_datesub1);
		whCol_leftFirstExp.setColumnExpression(vc_leftFirstExp);
		WhereColumn whCol_rightFirstExp = new WhereColumn();
		Vector vc_rightFirstExp = new Vector();
		Vector vc_concat1 = new Vector();
		FunctionCalls fnCl_concat1 = new FunctionCalls();
		TableColumn tbCl_concat1 = new TableColumn();
		tbCl_concat1.setColumnName("CONCAT");
		fnCl_concat1.setFunctionName(tbCl_concat1);
		vc_concat1.addElement("current_date()");
		vc_concat1.addElement("' '");
		// The first argument is appended after today's date and a space, so it is expected to
		// supply a time of day such as 13:00:00.
		vc_concat1.addElement(firstArgs.get(0));
		fnCl_concat1.setFunctionArguments(vc_concat1);
		vc_rightFirstExp.addElement(fnCl_concat1);
		whCol_rightFirstExp.setColumnExpression(vc_rightFirstExp);
		SelectColumn sc_whIt1 = new SelectColumn();
		Vector vc_whIt1 = new Vector();
		WhereItem whIt1_Exp1 = new WhereItem();
		whIt1_Exp1.setLeftWhereExp(whCol_leftFirstExp);
		// This lower bound is inclusive, so a value exactly N+1 hours ago still counts.
		whIt1_Exp1.setOperator("<=");
		whIt1_Exp1.setRightWhereExp(whCol_rightFirstExp);
		vc_whIt1.addElement(whIt1_Exp1);	
		sc_whIt1.setColumnExpression(vc_whIt1);
		//second condition goes here
		WhereColumn whCol_leftSecExp = new WhereColumn();
		Vector vc_leftSecExp = new Vector();
		Vector vc_concat2 = new Vector();
		FunctionCalls fnCl_concat2 = new FunctionCalls();
		TableColumn tbCl_concat2 = new TableColumn();
		tbCl_concat2.setColumnName("CONCAT");
		fnCl_concat2.setFunctionName(tbCl_concat2);
		vc_concat2.addElement("current_date()");
		vc_concat2.addElement("' '");
		// This is the same time-of-day value as in the first condition, using its second converted
		// copy.
		vc_concat2.addElement(secondArgs.get(0));
		fnCl_concat2.setFunctionArguments(vc_concat2);
		vc_leftSecExp.addElement(fnCl_concat2);
		whCol_leftSecExp.setColumnExpression(vc_leftSecExp);
		WhereColumn whCol_rightSecExp = new WhereColumn();
		Vector vc_rightSecExp = new Vector();
		// This is the upper bound: the built timestamp must not be later than one hour ago, so the
		// current hour is left out and the window is N hours long.
		Vector vc_datesub2 = new Vector();
		FunctionCalls fnCl_datesub2 = new FunctionCalls();
		TableColumn tbCl_datesub2 = new TableColumn();
		tbCl_datesub2.setColumnName("DATE_SUB");
		fnCl_datesub2.setFunctionName(tbCl_datesub2);
		vc_datesub2.addElement("current_timestamp()");
		vc_datesub2.addElement("interval 1 hour");
		fnCl_datesub2.setFunctionArguments(vc_datesub2);
		vc_rightSecExp.addElement(fnCl_datesub2);
		whCol_rightSecExp.setColumnExpression(vc_rightSecExp);
		SelectColumn sc_whIt2 = new SelectColumn();
		Vector vc_whIt2 = new Vector();
		WhereItem whIt2_Exp2 = new WhereItem();
		whIt2_Exp2.setLeftWhereExp(whCol_leftSecExp);
		// This upper bound is inclusive too. Continuing the example at 15:30 with N = 2, values
		// from 12:30 to 14:30 give 1, so 13:00 matches and 15:00 does not.
		whIt2_Exp2.setOperator("<=");
		whIt2_Exp2.setRightWhereExp(whCol_rightSecExp);
		vc_whIt2.addElement(whIt2_Exp2);		
		sc_whIt2.setColumnExpression(vc_whIt2);
		SelectColumn sc_whIt = new SelectColumn();
		Vector vc_whit = new Vector();
		vc_whit.addElement(sc_whIt1);
		// Spaces around AND keep it apart from the two rendered comparisons when they are joined.
		vc_whit.addElement(" AND ");
		vc_whit.addElement(sc_whIt2);
		sc_whIt.setColumnExpression(vc_whit);
		//True statement
		SelectColumn sc_trueStmt = new SelectColumn();
		Vector vc_trueStmt = new Vector();
		// IF returns 1 when both bounds hold.
		vc_trueStmt.addElement("1");
		sc_trueStmt.setColumnExpression(vc_trueStmt);
		//False Statement
		SelectColumn sc_falseStmt = new SelectColumn();
		Vector vc_falseStmt = new Vector();
		// IF returns 0 otherwise.
		vc_falseStmt.addElement("0");
		sc_falseStmt.setColumnExpression(vc_falseStmt);
		//Arguments of IF
		vc_ispreviousnhrArgs.addElement(sc_whIt);
		vc_ispreviousnhrArgs.addElement(sc_trueStmt);
		vc_ispreviousnhrArgs.addElement(sc_falseStmt);
		// The arguments must be set last, after all three parts of IF have been built.
		setFunctionArguments(vc_ispreviousnhrArgs);	
	}
}
