/*
 * Rewrites a call into a MySQL IF that yields 1 when today's date joined with the first argument
 * lies between N hours ago and now, and 0 otherwise; N is the second argument. toMySQL renames the
 * call in place to IF and translates each SelectColumn argument twice. It builds two <=
 * comparisons from DATE_SUB, CONCAT and current_timestamp() and joins them with AND. That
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

public class islastnhour extends FunctionCalls
{

	public islastnhour()
	{
		super();
	}

	@Override
	public void toMySQL(SelectQueryStatement to_sqs,SelectQueryStatement from_sqs) throws ConvertException
	{
		// Renaming the existing functionName makes this call the outer IF; its argument list is
		// replaced only at the end of the method.
		functionName.setColumnName("IF");

		Vector vc_islastnhrArgs = new Vector();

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

/***********************DATE_SUB(current_timestamp(), interval len hour)*****************************/

		WhereColumn whCol_leftFirstExp      = new WhereColumn();
		Vector vc_leftFirstExp = new Vector();

		Vector vc_datesub1  = new Vector();
		FunctionCalls fnCl_datesub1 = new FunctionCalls();
		TableColumn   tbCl_datesub1 = new TableColumn();
		tbCl_datesub1.setColumnName("DATE_SUB");
		fnCl_datesub1.setFunctionName(tbCl_datesub1);
		vc_datesub1.addElement("current_timestamp()");
		// The second argument enters the interval text by string concatenation, so its string form
		// lands in the SQL as is; with 3 this reads interval 3 hour, and the lower bound becomes
		// three hours before now.
		vc_datesub1.addElement("interval " + firstArgs.get(1) + " hour");
		fnCl_datesub1.setFunctionArguments(vc_datesub1);
		vc_leftFirstExp.addElement(fnCl_datesub1);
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
		// A quoted space separates the date from the first argument, so a first argument of
		// 10:30:00 yields today's date followed by 10:30:00, a datetime string that is compared
		// against the timestamps.
		vc_concat1.addElement(firstArgs.get(0));
		fnCl_concat1.setFunctionArguments(vc_concat1);
		vc_rightFirstExp.addElement(fnCl_concat1);
		whCol_rightFirstExp.setColumnExpression(vc_rightFirstExp);


		SelectColumn sc_whIt1  = new SelectColumn();
		Vector vc_whIt1  = new Vector();
		WhereItem whIt1_Exp1 = new WhereItem();
		whIt1_Exp1.setLeftWhereExp(whCol_leftFirstExp);
		// Lower check: the built datetime must not be earlier than N hours before the current
		// timestamp.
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
		vc_concat2.addElement(secondArgs.get(0));
		fnCl_concat2.setFunctionArguments(vc_concat2);
		vc_leftSecExp.addElement(fnCl_concat2);
		whCol_leftSecExp.setColumnExpression(vc_leftSecExp);


		WhereColumn whCol_rightSecExp      = new WhereColumn();
		Vector vc_rightSecExp = new Vector();
		vc_rightSecExp.addElement("current_timestamp()");
		// Upper check: the built datetime must not be later than the current timestamp, so a time
		// later today gives 0.
		whCol_rightSecExp.setColumnExpression(vc_rightSecExp);


		SelectColumn sc_whIt2  = new SelectColumn();
		Vector vc_whIt2  = new Vector();
		WhereItem whIt2_Exp2 = new WhereItem();
		whIt2_Exp2.setLeftWhereExp(whCol_leftSecExp);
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

		vc_islastnhrArgs.addElement(sc_whIt);
		// Worked case: at 14:00, with arguments 12:00:00 and 3, both checks hold (11:00 <= 12:00
		// and 12:00 <= 14:00), so IF returns 1. With 15:00:00 instead, the upper check fails and
		// IF returns 0.
		vc_islastnhrArgs.addElement(sc_trueStmt);
		vc_islastnhrArgs.addElement(sc_falseStmt);

		// The IF receives exactly three arguments in order: the condition, the value 1 for true
		// and the value 0 for false.
		setFunctionArguments(vc_islastnhrArgs);

	}
	
}
