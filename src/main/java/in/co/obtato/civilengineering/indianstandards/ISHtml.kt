/*
 * Builds single HTML table rows for a results table, each with a label cell and a value cell.
 * Values are either looked up through IS456Formulas or printed exactly as passed.
 */
package `in`.co.obtato.civilengineering.indianstandards

object ISHtml {


    fun astTableRow(rebar: ISRebarSizes, no: Int): String {
        val rebarCSArea = IS456Formulas.getRebarCSArea(rebar)
        // Example: MM16 with no = 4 gives "4 X 201.0" and 804.0 mm². The Double keeps its trailing
        // .0 in the output.
        return "<tr><td>Area of Steel (Ast) $no X $rebarCSArea</td><td> ${no * rebarCSArea} mm\u00B2</td></tr>"
    }

    fun bTableRow(bMM: Double) =
        "<tr><td>Width of Beam (b)</td><td>${bMM} mm</td></tr>"

    fun dTableRow(dMM: Double) =
        "<tr><td>Effective Depth of Beam (d)</td><td>${dMM} mm</td></tr>"

    fun fckTableRow(concreteGrade: ISConcreteGrades): String {
        val concreteFck = IS456Formulas.getConcreteFck(concreteGrade)
        return "<tr><td>Fck Value for ${concreteGrade.name}</td><td> $concreteFck N/mm\u00B2</td></tr>"
    }

    fun fyTableRow(steelGrade: ISRebarGrades): String {
        val rebarFy = IS456Formulas.getRebarFy(steelGrade)
        return "<tr><td>Fy Value for ${steelGrade.name}</td><td> $rebarFy N/mm\u00B2</td></tr>"
    }
}
