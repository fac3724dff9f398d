/*
 * Checks how an STDDEV-family call on salary is renamed for each dialect through SelectColumn's
 * to<Dialect>Select methods, with the shared TO and FROM statements passed along. Each test builds
 * a fresh column with the stddev helper, converts it and compares the printed text. The later
 * tests cover two more cases. A call nested inside the argument is converted for the same dialect.
 * A lone condition argument is turned into IF(condition, 1, 0), but it is left alone when it is
 * not the only argument or not the whole expression.
 */
package com.adventnet.swissqlapi.sql.functions.aggregate;

import static com.adventnet.swissqlapi.sql.Calls.FROM;
import static com.adventnet.swissqlapi.sql.Calls.TO;
import static com.adventnet.swissqlapi.sql.Calls.callColumn;
import static com.adventnet.swissqlapi.sql.Calls.column;
import static com.adventnet.swissqlapi.sql.Calls.condition;
import static org.junit.Assert.assertEquals;

import com.adventnet.swissqlapi.sql.functions.date.daysofduration;
import com.adventnet.swissqlapi.sql.statement.select.SelectColumn;

import org.junit.Test;

public class stddeviationTest
{
	/**
	 * Every case uses the argument salary, so only the source name varies and the expected texts
	 * differ only in the name.
	 */
	private static SelectColumn stddev(String name)
	{
		return callColumn(new stddeviation(), name, "salary");
	}

	@Test
	public void oracleAlwaysGivesStddev() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDDEV_SAMP").toOracleSelect(TO, FROM).toString());
	}

	@Test
	public void snowflakeKeepsTheSampleFormWhateverItsCase() throws Exception
	{
		// A lower-case source name is expected to give the upper-case sample form, so the name
		// check ignores case.
		assertEquals("STDDEV_SAMP(salary)", stddev("stddev_samp").toSnowflakeSelect(TO, FROM).toString());
		assertEquals("STDDEV(salary)", stddev("STDDEV").toSnowflakeSelect(TO, FROM).toString());
	}

	@Test
	public void mssqlServerGivesStdevForTheSampleAndStdevpOtherwise() throws Exception
	{
		// The split is sample versus not: STDDEV_SAMP gives STDEV and plain STDDEV gives STDEVP.
		assertEquals("STDEV(salary)", stddev("STDDEV_SAMP").toMSSQLServerSelect(TO, FROM).toString());
		assertEquals("STDEVP(salary)", stddev("STDDEV").toMSSQLServerSelect(TO, FROM).toString());
	}

	@Test
	public void sybaseAlwaysGivesStddev() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDDEV_SAMP").toSybaseSelect(TO, FROM).toString());
	}

	@Test
	public void db2AlwaysGivesStddev() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDDEV_SAMP").toDB2Select(TO, FROM).toString());
	}

	@Test
	public void postgreSQLKeepsTheSampleFormAndGivesStddevPopOtherwise() throws Exception
	{
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toPostgreSQLSelect(TO, FROM).toString());
		assertEquals("STDDEV_POP(salary)", stddev("STDDEV").toPostgreSQLSelect(TO, FROM).toString());
	}

	@Test
	public void mySQLGivesStddevSampForBothSampleNamesAndStdOtherwise() throws Exception
	{
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toMySQLSelect(TO, FROM).toString());
		// STDDEV_SAMPLE counts as a second sample spelling and yields the same STDDEV_SAMP.
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMPLE").toMySQLSelect(TO, FROM).toString());
		assertEquals("STD(salary)", stddev("STDDEV").toMySQLSelect(TO, FROM).toString());
	}

	@Test
	public void ansiAlwaysGivesStddev() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDDEV_SAMP").toANSISelect(TO, FROM).toString());
	}

	@Test
	public void informixAlwaysGivesStddev() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDDEV_SAMP").toInformixSelect(TO, FROM).toString());
	}

	@Test
	public void netezzaRenamesOnlyStdevAndStd() throws Exception
	{
		assertEquals("STDDEV(salary)", stddev("STDEV").toNetezzaSelect(TO, FROM).toString());
		assertEquals("STDDEV(salary)", stddev("STD").toNetezzaSelect(TO, FROM).toString());
		// A name other than STDEV or STD passes through as it was.
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toNetezzaSelect(TO, FROM).toString());
	}

	@Test
	public void teradataAlwaysGivesStddevPop() throws Exception
	{
		assertEquals("STDDEV_POP(salary)", stddev("STDDEV_SAMP").toTeradataSelect(TO, FROM).toString());
	}

	@Test
	public void vectorWiseKeepsTheSampleFormAndGivesStddevPopOtherwise() throws Exception
	{
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toVectorWiseSelect(TO, FROM).toString());
		assertEquals("STDDEV_POP(salary)", stddev("STDDEV").toVectorWiseSelect(TO, FROM).toString());
	}

	@Test
	public void bigQueryKeepsTheSampleFormAndGivesStddevPopOtherwise() throws Exception
	{
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toBigQuerySelect(TO, FROM).toString());
		assertEquals("STDDEV_POP(salary)", stddev("STDDEV").toBigQuerySelect(TO, FROM).toString());
	}

	@Test
	public void athenaKeepsTheSampleFormAndGivesStddevPopOtherwise() throws Exception
	{
		assertEquals("STDDEV_SAMP(salary)", stddev("STDDEV_SAMP").toAthenaSelect(TO, FROM).toString());
		assertEquals("STDDEV_POP(salary)", stddev("STDDEV").toAthenaSelect(TO, FROM).toString());
	}

	@Test
	public void aNestedCallIsConvertedForTheSameDialect() throws Exception
	{
		SelectColumn source = callColumn(new stddeviation(), "STDDEV", callColumn(new daysofduration(), "DAYSOFDURATION", "dur"));
		// The inner DAYSOFDURATION becomes FLOOR(dur/86400) while the outer STDDEV becomes STD, so
		// one dialect reaches both levels.
		assertEquals("STD(FLOOR(dur/86400))", source.toMySQLSelect(TO, FROM).toString());
	}

	@Test
	public void aLoneConditionBecomesAnIfCallForPostgreSQLAndVectorWise() throws Exception
	{
		// The argument's whole expression is one WhereItem and the call has just that argument,
		// the shape SelectColumn.convertWhereExpAloneInsideFunctionTo_IF_Function rewrites.
		SelectColumn source = callColumn(new stddeviation(), "STDDEV", column(condition("sales", ">", "100")));
		assertEquals("STDDEV_POP(IF(sales > 100, 1, 0))", source.toPostgreSQLSelect(TO, FROM).toString());
		assertEquals("STDDEV_POP(IF(sales > 100, 1, 0))", source.toVectorWiseSelect(TO, FROM).toString());
	}

	@Test
	public void aConditionThatIsNotAloneIsLeftAsItIs() throws Exception
	{
		// The second argument x makes the count two, so the condition stays bare.
		SelectColumn twoArguments = callColumn(new stddeviation(), "STDDEV", column(condition("sales", ">", "100")), "x");
		assertEquals("STDDEV_POP(sales > 100, x)", twoArguments.toPostgreSQLSelect(TO, FROM).toString());
		// The parentheses are literal string elements, making the expression three elements long
		// and no longer a lone WhereItem.
		SelectColumn notALoneCondition = callColumn(new stddeviation(), "STDDEV", column("(", condition("sales", ">", "100"), ")"));
		assertEquals("STDDEV_POP((sales > 100))", notALoneCondition.toPostgreSQLSelect(TO, FROM).toString());
	}
}
