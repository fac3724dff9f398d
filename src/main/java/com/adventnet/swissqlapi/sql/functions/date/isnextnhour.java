/*
 * Rewrites a call into a MySQL IF that yields 1 when today's date joined with the first argument
 * falls between one hour from now and N+1 hours from now, and 0 otherwise; N is the second
 * argument. toMySQL renames the call in place to IF and translates each SelectColumn argument
 * twice. It builds two <= comparisons around DATE_ADD and CONCAT and joins them with AND. That
 * condition, plus the literals 1 and 0, becomes the three IF arguments.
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

public class isnextnhour extends FunctionCalls
{

	public isnextnhour()
	{
		super();
	}

	@Override
	public void toMySQL(SelectQueryStatement to_sqs,SelectQueryStatement from_sqs) throws ConvertException
	{
		// Renaming the existing functionName makes this call the outer IF; its argument list is
		// replaced only at the end of the method.
		functionName.setColumnName("IF");

		Vector vc_isnextnhrArgs = new Vector();

		// firstArgs feeds the first comparison and secondArgs the second. Each holds its own
		// toMySQLSelect result for every argument. At least two arguments are required, or get(1)
		// throws.
		Vector firstArgs = new Vector(1);
		Vector secondArgs = new Vector(1);
		for(int i_count=0; i_count<functionArguments.size(); i_count++)
		{
			if(functionArguments.elementAt(i_count) instanceof  SelectColumn)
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


/***********************FIRST-PART CONDITION**************************/

/***********************DATE_ADD(current_timestamp(), interval 1 hour)*****************************/

		WhereColumn whCol_leftFirstExp      = new WhereColumn();
		Vector vc_leftFirstExp = new Vector();

		Vector vc_dateadd1  = new Vector();
		FunctionCalls fnCl_dateadd1 = new FunctionCalls();
		TableColumn   tbCl_dateadd1 = new TableColumn();
		tbCl_dateadd1.setColumnName("DATE_ADD");
		fnCl_dateadd1.setFunctionName(tbCl_dateadd1);
		vc_dateadd1.addElement("current_timestamp()");
		// The lower bound is fixed at one hour past the current timestamp and does not depend on
		// the second argument.
		vc_dateadd1.addElement("interval 1 hour");
		fnCl_dateadd1.setFunctionArguments(vc_dateadd1);
		vc_leftFirstExp.addElement(fnCl_dateadd1);
		whCol_leftFirstExp.setColumnExpression(vc_leftFirstExp);


		WhereColumn whCol_rightFirstExp      = new WhereColumn();
		Vector vc_rightFirstExp = new Vector();

		Vector vc_concat1  = new Vector();
		FunctionCalls fnCl_concat1 = new FunctionCalls();
		TableColumn   tbCl_concat1 = new TableColumn();
		tbCl_concat1.setColumnName("CONCAT");
		fnCl_concat1.setFunctionName(tbCl_concat1);
		vc_concat1.addElement("current_date()");
		vc_concat1.addElement("' '");
		// Today's date, a quoted space and the first argument form a datetime string; a first
		// argument of 16:00:00 gives today at 16:00:00.
		vc_concat1.addElement(firstArgs.get(0));
		fnCl_concat1.setFunctionArguments(vc_concat1);
		vc_rightFirstExp.addElement(fnCl_concat1);
		whCol_rightFirstExp.setColumnExpression(vc_rightFirstExp);


		SelectColumn sc_whIt1  = new SelectColumn();
		Vector vc_whIt1  = new Vector();
		WhereItem whIt1_Exp1 = new WhereItem();
		whIt1_Exp1.setLeftWhereExp(whCol_leftFirstExp);
		// Lower check: the built datetime must be at or after one hour from now.
		whIt1_Exp1.setOperator("<=");
		whIt1_Exp1.setRightWhereExp(whCol_rightFirstExp);
		vc_whIt1.addElement(whIt1_Exp1);
		sc_whIt1.setColumnExpression(vc_whIt1);



/*********************II-nd (SECOND) PART CONDITION****************************/

		WhereColumn whCol_leftSecExp = new WhereColumn();
		Vector vc_leftSecExp      = new Vector();

		Vector vc_concat2  = new Vector();
		FunctionCalls fnCl_concat2 = new FunctionCalls();
		TableColumn   tbCl_concat2  = new TableColumn();
		tbCl_concat2.setColumnName("CONCAT");
		fnCl_concat2.setFunctionName(tbCl_concat2);
		vc_concat2.addElement("current_date()");
		vc_concat2.addElement("' '");
		// The same CONCAT is rebuilt here from the second set of translated arguments, for use in
		// the upper check.
		vc_concat2.addElement(secondArgs.get(0));
		fnCl_concat2.setFunctionArguments(vc_concat2);
		vc_leftSecExp.addElement(fnCl_concat2);
		whCol_leftSecExp.setColumnExpression(vc_leftSecExp);


		WhereColumn whCol_rightSecExp      = new WhereColumn();
		Vector vc_rightSecExp = new Vector();

		Vector vc_dateadd2  = new Vector();
		FunctionCalls fnCl_dateadd2 = new FunctionCalls();
		TableColumn   tbCl_dateadd2 = new TableColumn();
		tbCl_dateadd2.setColumnName("DATE_ADD");
		fnCl_dateadd2.setFunctionName(tbCl_dateadd2);
		vc_dateadd2.addElement("current_timestamp()");
		// The text +1 is appended inside the interval, so MySQL evaluates N+1; with N equal to 2
		// the text reads interval 2+1 hour, and the upper bound is three hours after now.
		vc_dateadd2.addElement("interval " + secondArgs.get(1) + "+1 hour");
		fnCl_dateadd2.setFunctionArguments(vc_dateadd2);
		vc_rightSecExp.addElement(fnCl_dateadd2);
		whCol_rightSecExp.setColumnExpression(vc_rightSecExp);



		SelectColumn sc_whIt2  = new SelectColumn();
		Vector vc_whIt2  = new Vector();
		WhereItem whIt2_Exp2 = new WhereItem();
		whIt2_Exp2.setLeftWhereExp(whCol_leftSecExp);
		// Upper check: the built datetime must not pass now plus N+1 hours.
		whIt2_Exp2.setOperator("<=");
		whIt2_Exp2.setRightWhereExp(whCol_rightSecExp);
		vc_whIt2.addElement(whIt2_Exp2);
		sc_whIt2.setColumnExpression(vc_whIt2);


/*************TO CONNECT BOTH CONDITION ELEMENTS***********************/

		SelectColumn sc_whIt  = new SelectColumn();
		Vector vc_whit = new Vector();
		vc_whit.addElement(sc_whIt1);
		// The AND is a plain string placed between the two comparisons, so both must hold for the
		// condition to be true.
		vc_whit.addElement(" AND ");
		vc_whit.addElement(sc_whIt2);
		sc_whIt.setColumnExpression(vc_whit);

/***********************CONDITION TRUE or FALSE*********************/

		SelectColumn sc_trueStmt  = new SelectColumn();
		Vector vc_trueStmt  = new Vector();
		vc_trueStmt.addElement("1");
		sc_trueStmt.setColumnExpression(vc_trueStmt);


		SelectColumn sc_falseStmt  = new SelectColumn();
		Vector vc_falseStmt  = new Vector();
		vc_falseStmt.addElement("0");
		sc_falseStmt.setColumnExpression(vc_falseStmt);


/***********************IF STATEMENT-ARGUMENT*********************/

		vc_isnextnhrArgs.addElement(sc_whIt);
		// Worked case: at 14:00, with arguments 16:00:00 and 2, the window runs from 15:00 to
		// 17:00, so 16:00 gives 1. A first argument of 14:30:00 falls before 15:00 and gives 0.
		vc_isnextnhrArgs.addElement(sc_trueStmt);
		vc_isnextnhrArgs.addElement(sc_falseStmt);

		// The original arguments are replaced, so the IF receives exactly the condition, 1 and 0,
		// in that order.
		setFunctionArguments(vc_isnextnhrArgs);


	}
	
}
