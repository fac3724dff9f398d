/*
 * For MySQL, rewrites the call as an addition: functionName is set to an empty name, and the
 * arguments are replaced by one SelectColumn holding first + ( second * 3600 ), built after
 * toMySQLSelect. Only positions 0 and 1 are read, so any further argument is dropped.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

/**
* Add hours to duration
*
*/
public class addhourstoduration extends FunctionCalls {
    public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
	throws ConvertException
    {
	Vector arguments = new Vector();
	for(int i_count=0; i_count<functionArguments.size(); i_count++) {
	    if(functionArguments.elementAt(i_count) instanceof SelectColumn){
		arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs, from_sqs));
	    }else{
		arguments.addElement(functionArguments.elementAt(i_count));
	    }
	}
	functionName.setColumnName("");
	Vector newArguments = new Vector();
	SelectColumn sc_floor = new SelectColumn();
	Vector vc_floor = new Vector();
	// With fewer than two arguments, get(1) throws ArrayIndexOutOfBoundsException; for example, h
	// and 2 give h + ( 2 * 3600 ).
	vc_floor.addElement(arguments.get(0));
	vc_floor.addElement("+");
	vc_floor.addElement("(");
	vc_floor.addElement(arguments.get(1));
	vc_floor.addElement("*");
	vc_floor.addElement("3600");
	vc_floor.addElement(")");
	sc_floor.setColumnExpression(vc_floor);
	newArguments.addElement(sc_floor); 
	setFunctionArguments(newArguments);
    }
}
