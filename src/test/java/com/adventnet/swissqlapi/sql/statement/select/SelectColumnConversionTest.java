/*
 * Checks SelectColumn conversion as a whole. Nested calls are converted for one dialect while the
 * source column prints as before, and a plain FunctionCalls keeps its name. Two conversions give
 * equal text but distinct call objects, a call ending with an empty name prints only its
 * parentheses, and the IF rewrite does not reach back into the source.
 */
package com.adventnet.swissqlapi.sql.statement.select;

import static com.adventnet.swissqlapi.sql.Calls.FROM;
import static com.adventnet.swissqlapi.sql.Calls.TO;
import static com.adventnet.swissqlapi.sql.Calls.call;
import static com.adventnet.swissqlapi.sql.Calls.callColumn;
import static com.adventnet.swissqlapi.sql.Calls.column;
import static com.adventnet.swissqlapi.sql.Calls.condition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.adventnet.swissqlapi.sql.functions.FunctionCalls;
import com.adventnet.swissqlapi.sql.functions.aggregate.stddeviation;
import com.adventnet.swissqlapi.sql.functions.date.adddaystoduration;
import com.adventnet.swissqlapi.sql.functions.date.daysofduration;
import com.adventnet.swissqlapi.sql.functions.date.timestampdiffinduration;

import org.junit.Test;

public class SelectColumnConversionTest
{
	@Test
	public void nestedCallsAreConvertedAndTheSourceKeepsItsForm() throws Exception
	{
		// Besides the call, the source holds the literal strings * and 2, which conversion carries
		// over as they are.
		SelectColumn source = column(call(new daysofduration(), "DAYSOFDURATION",
				column(call(new timestampdiffinduration(), "TIMESTAMPDIFFINDURATION", "a", "b"))), "*", "2");

		assertEquals("FLOOR(TIMESTAMPDIFF(SECOND, a, b)/86400)*2", source.toMySQLSelect(TO, FROM).toString());
		// The source still prints its original names, so conversion built new objects instead of
		// renaming these.
		assertEquals("DAYSOFDURATION(TIMESTAMPDIFFINDURATION(a, b))*2", source.toString());
	}

	@Test
	public void callWithNoClassOfItsOwnKeepsItsNameAndConvertsItsArgumentsForTheDialect() throws Exception
	{
		SelectColumn source = callColumn(new FunctionCalls(), "COALESCE",
				callColumn(new stddeviation(), "STDDEV", "salary"), "0");

		assertEquals("COALESCE(STDEVP(salary), 0)", source.toMSSQLServerSelect(TO, FROM).toString());
		assertEquals("COALESCE(STD(salary), 0)", source.toMySQLSelect(TO, FROM).toString());
	}

	@Test
	public void oneColumnConvertedTwiceGivesEqualIndependentResults() throws Exception
	{
		SelectColumn source = callColumn(new daysofduration(), "DAYSOFDURATION", "dur");

		SelectColumn first = source.toMySQLSelect(TO, FROM);
		SelectColumn second = source.toMySQLSelect(TO, FROM);
		assertEquals(first.toString(), second.toString());
		// FunctionCalls.convert makes a new call by reflection on every conversion, so the two
		// results hold different call objects.
		assertNotSame(first.getColumnExpression().get(0), second.getColumnExpression().get(0));
	}

	@Test
	public void emptyNamePrintsOnlyTheParenthesisedExpression() throws Exception
	{
		// Per the test's name the converted call has an empty name, so only the parenthesised
		// arguments print.
		assertEquals("(dur+(2*86400))",
				callColumn(new adddaystoduration(), "ADDDAYSTODURATION", "dur", "2").toMySQLSelect(TO, FROM).toString());
	}

	@Test
	public void theIfRuleLeavesTheSourceArgumentAsItWas() throws Exception
	{
		SelectColumn source = callColumn(new stddeviation(), "STDDEV", column(condition("sales", ">", "100")));

		assertEquals("STDDEV_POP(IF(sales > 100, 1, 0))", source.toPostgreSQLSelect(TO, FROM).toString());
		// The PostgreSQL IF rewrite happened on a copied argument, so the source still prints the
		// bare condition and the MSSQL conversion that follows sees it too.
		assertEquals("STDDEV(sales > 100)", source.toString());
		assertEquals("STDEVP(sales > 100)", source.toMSSQLServerSelect(TO, FROM).toString());
	}
}
