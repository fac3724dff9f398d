/*
 * Rewrites a standard-deviation call for each target SQL dialect by changing the name in
 * functionName and rebuilding functionArguments. Every to<Dialect> method takes the same two
 * steps. First it picks the target name, in some dialects from the current name. Then it walks the
 * arguments in order, converts each SelectColumn with that dialect's select conversion, and copies
 * any other element as it is. The rebuilt list replaces the old one through setFunctionArguments,
 * so the object is changed in place. Each method reads and then overwrites the same functionName,
 * so a second conversion on the same object starts from the name the first one wrote.
 */
package com.adventnet.swissqlapi.sql.functions.aggregate;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;
import com.adventnet.swissqlapi.sql.statement.select.SelectQueryStatement;

import java.util.Vector;

public class stddeviation extends FunctionCalls{

  public void toOracle(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
    // Oracle gets STDDEV whatever the source name was, so a STDDEV_SAMP call also becomes STDDEV.
    functionName.setColumnName("STDDEV");

    // A new Vector is filled rather than editing functionArguments in place, so the source list
    // stays intact while the result is built; with no arguments the loop does nothing and an empty
    // list is set.
    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          // Each SelectColumn is replaced by what toOracleSelect returns for it, and every
          // argument keeps its position.
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toOracleSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    // The list is swapped only after the loop, so the loop bound functionArguments.size() stays
    // fixed while it runs.
    setFunctionArguments(arguments);
  }
  public void toSnowflake(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// Snowflake keeps STDDEV_SAMP, matched in any letter case and written back in upper case, and
	// maps every other name to STDDEV.
	if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")){
		functionName.setColumnName("STDDEV_SAMP");
	}
	else{
		functionName.setColumnName("STDDEV");
	}
    
    

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toSnowflakeSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }
  public void toMSSQLServer(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
    // SQL Server gets STDEV for STDDEV_SAMP; any other name, such as STDDEV or STDDEV_POP, becomes
    // STDEVP.
    if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")){
    	functionName.setColumnName("STDEV");
    }
	else{
		functionName.setColumnName("STDEVP");

	}
    
    

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMSSQLServerSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }
  public void toSybase(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// Sybase always gets STDDEV, even for a STDDEV_SAMP source.
	functionName.setColumnName("STDDEV");

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toSybaseSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }

 public void toDB2(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// DB2 always gets STDDEV, the same rule as Oracle and Sybase.
	functionName.setColumnName("STDDEV");

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toDB2Select(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }

public void toPostgreSQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// PostgreSQL keeps STDDEV_SAMP and sends any other name to STDDEV_POP; for example, STDDEV
	// becomes STDDEV_POP.
	if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")){
		functionName.setColumnName("STDDEV_SAMP");
	}
	else{
		functionName.setColumnName("STDDEV_POP");
	}
    

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
        SelectColumn selColumn = (SelectColumn)functionArguments.elementAt(i_count);
        // convertWhereExpAloneInsideFunctionTo_IF_Function is called on the column with the total
        // argument count before toPostgreSQLSelect, so the conversion sees the column after that
        // change; the count passed is the same for every argument.
        selColumn.convertWhereExpAloneInsideFunctionTo_IF_Function(functionArguments.size());
          arguments.addElement(selColumn.toPostgreSQLSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }


 public void toMySQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// MySQL accepts STDDEV_SAMP or STDDEV_SAMPLE as the sample form and writes STDDEV_SAMP for
	// both; any other name becomes STD.
	if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")||functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMPLE")){
		functionName.setColumnName("STDDEV_SAMP");
	}
	else{
		functionName.setColumnName("STD");
	}
    

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toMySQLSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }
public void toANSISQL(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
    // ANSI output always uses STDDEV, and its columns go through toANSISelect.
    functionName.setColumnName("STDDEV");

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toANSISelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }
  public void toInformix(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
    // Informix always gets STDDEV.
    functionName.setColumnName("STDDEV");

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toInformixSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }

     public void toNetezza(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
    // Netezza renames only STDEV and STD to STDDEV; any other name, for example STDDEV_SAMP or
    // STDDEV_POP, passes through unchanged.
    if(functionName.getColumnName().equalsIgnoreCase("STDEV") || functionName.getColumnName().equalsIgnoreCase("STD"))
        functionName.setColumnName("STDDEV");

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toNetezzaSelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }

  public void toTeradata(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
  throws ConvertException
  {
    	// Teradata always gets STDDEV_POP, even for a STDDEV_SAMP source.
    	functionName.setColumnName("STDDEV_POP");

    	Vector arguments = new Vector();

    	for(int i_count=0; i_count<functionArguments.size(); i_count++) {
      		if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       		{
          		arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toTeradataSelect(to_sqs, from_sqs));
       		}
       		else
       		{
          	arguments.addElement(functionArguments.elementAt(i_count));
       		}
    	}
    	setFunctionArguments(arguments);
  	}
public void toVectorWise(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// VectorWise uses the same name rule as PostgreSQL: STDDEV_SAMP stays, and anything else
	// becomes STDDEV_POP.
	if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")){
		functionName.setColumnName("STDDEV_SAMP");
	}
	else{
		functionName.setColumnName("STDDEV_POP");
	}
    

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    	{
       		if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       		{
       				SelectColumn selColumn = (SelectColumn)functionArguments.elementAt(i_count);
       				// As in toPostgreSQL, each column first goes through
       				// convertWhereExpAloneInsideFunctionTo_IF_Function with the argument count and
       				// only then through toVectorWiseSelect.
       				selColumn.convertWhereExpAloneInsideFunctionTo_IF_Function(functionArguments.size());
          			arguments.addElement(selColumn.toVectorWiseSelect(to_sqs, from_sqs));
       		}
       		else
       		{
          			arguments.addElement(functionArguments.elementAt(i_count));
       		}
    	}
    	setFunctionArguments(arguments);
}
public void toBigQuery(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs)
        throws ConvertException
    {
	// BigQuery keeps STDDEV_SAMP and turns any other name into STDDEV_POP.
	if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP")){
		functionName.setColumnName("STDDEV_SAMP");
	}
	else{
		functionName.setColumnName("STDDEV_POP");
	}

    Vector arguments = new Vector();

    for(int i_count=0; i_count<functionArguments.size(); i_count++)
    {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
       {
          arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toBigQuerySelect(to_sqs, from_sqs));
       }
       else
       {
          arguments.addElement(functionArguments.elementAt(i_count));
       }
    }
    setFunctionArguments(arguments);
  }
 public void toAthena(SelectQueryStatement to_sqs, SelectQueryStatement from_sqs) throws ConvertException
    {
        // Athena follows the BigQuery rule (STDDEV_SAMP stays, any other name becomes STDDEV_POP),
        // and its columns go through toAthenaSelect.
        if(functionName.getColumnName().equalsIgnoreCase("STDDEV_SAMP"))
		{
			functionName.setColumnName("STDDEV_SAMP");
		}
		else
		{
			functionName.setColumnName("STDDEV_POP");
		}

      Vector arguments = new Vector();
   
      for(int i_count=0; i_count<functionArguments.size(); i_count++)
      {
       if(functionArguments.elementAt(i_count) instanceof SelectColumn)
        {
            arguments.addElement(((SelectColumn)functionArguments.elementAt(i_count)).toAthenaSelect(to_sqs, from_sqs));
        }
        else
        {
            arguments.addElement(functionArguments.elementAt(i_count));
        }
      }
      setFunctionArguments(arguments);
    }
}
