/*
 * Works out beam design values from a rebar grade, a concrete grade and the section's width and
 * depth. Fck and fy come from the IS456Data arrays by enum ordinal, and per-grade coefficients
 * come from exhaustive when expressions. Adding an enum entry therefore needs a new array value
 * and new when branches.
 */
package `in`.co.obtato.civilengineering.indianstandards

import `in`.co.obtato.common.support.math.FCMath

object IS456Formulas {

    /**
     * Holds the same values as IS456Data.xyMaxByd, kept here as a when so that any new grade fails
     * to compile until it gets a branch.
     */
    fun getXuMaxByd(rebarGrade: ISRebarGrades) = when (rebarGrade) {
        ISRebarGrades.FE250 -> 0.53
        ISRebarGrades.FE415 -> 0.48
        ISRebarGrades.FE500 -> 0.46
    }

    /**
     * Looks up by ordinal, so M20 (ordinal 4) reads index 4 and returns 20.0.
     */
    fun getConcreteFck(concreteGrade: ISConcreteGrades) =
        IS456Data.concreteFck[concreteGrade.ordinal]

    fun getMuLim(
        rebarGrade: ISRebarGrades,
        concreteGrade: ISConcreteGrades,
        beamWidth: Double,
        effectiveDepth: Double
    ): Double {
        val concreteFck = getConcreteFck(concreteGrade)

        val muCoefficient = when (rebarGrade) {
            ISRebarGrades.FE250 -> 0.148
            ISRebarGrades.FE415 -> 0.138
            ISRebarGrades.FE500 -> 0.133
        }
        // Example: FE415, M20, b = 230, d = 450 gives 20 × 0.138 × 230 × 450² ≈ 128,547,000, in
        // whatever units the inputs carry.
        return concreteFck * muCoefficient * beamWidth * effectiveDepth * effectiveDepth
    }

    /**
     * The result is scaled down by 1,000,000. The bracket becomes negative once rebarArea·fy
     * exceeds beamWidth·effectiveDepth·fck, which gives a negative moment.
     */
    fun getMuKNM(
        rebarGrade: ISRebarGrades,
        concreteGrade: ISConcreteGrades,
        beamWidth: Double,
        effectiveDepth: Double,
        rebarArea: Double
    ) = 0.87 * getRebarFy(rebarGrade) * rebarArea * effectiveDepth *
            (1 - rebarArea * getRebarFy(rebarGrade) / (beamWidth * effectiveDepth *
                    getConcreteFck(concreteGrade))) / 1000000

    fun getRebarFy(rebarGrade: ISRebarGrades) =
        IS456Data.rebarFy[rebarGrade.ordinal]

    fun getRebarCSArea(rebarSize: ISRebarSizes) = when (rebarSize) {
        ISRebarSizes.MM6 -> 28.0
        ISRebarSizes.MM8 -> 50.0
        ISRebarSizes.MM10 -> 79.0
        ISRebarSizes.MM12 -> 113.0
        ISRebarSizes.MM14 -> 154.0
        ISRebarSizes.MM16 -> 201.0
        ISRebarSizes.MM20 -> 314.0
        ISRebarSizes.MM25 -> 491.0
        ISRebarSizes.MM32 -> 804.0
        ISRebarSizes.MM40 -> 1257.0
    }

    fun neutralAxisByEffectiveDepth(
        rebarGrade: ISRebarGrades,
        rebarArea: Double,
        concreteFck: Double,
        effectiveDepth: Double,
        beamWidth: Double
    ): Pair<Double, String> {

        // Example: FE415, Ast = 603, fck = 20, b = 230, d = 450 gives 217,713 / 745,200 ≈ 0.292,
        // which is below 0.48, so the status is Under-Reinforced.
        val xuByd =
            getRebarFy(rebarGrade) * 0.87 * rebarArea / (concreteFck * 0.36 * beamWidth * effectiveDepth)

        val xuMaxByd = getXuMaxByd(rebarGrade)

        // The else branch is reached only when xuByd is NaN, for example when rebarArea and
        // beamWidth are both 0, and it then yields an empty status.
        val status = when {
            xuMaxByd < xuByd -> "Over-Reinforced"
            xuMaxByd == xuByd -> "Balanced"
            xuMaxByd > xuByd -> "Under-Reinforced"
            else -> ""
        }
        return Pair(xuByd, status)
    }

    fun areaOfSteel(
        ultimateMoment: Double,
        rebarGrade: ISRebarGrades,
        effectiveDepth: Double,
        beamWidth: Double,
        concreteGrade: ISConcreteGrades
    ): Double {

        val rebarFy =
            getRebarFy(rebarGrade)

        val concreteFck =
            getConcreteFck(concreteGrade)

        // These coefficients come from rearranging getMuKNM's relation before its division by
        // 1,000,000 into fy·Ast² − b·d·fck·Ast + Mu·b·d·fck/(0.87·fy·d) = 0. So ultimateMoment
        // must be in those unscaled units, not in getMuKNM's scaled output.
        val a = rebarFy
        val b = -(beamWidth * effectiveDepth * concreteFck)
        val c = ultimateMoment * beamWidth * effectiveDepth * concreteFck / (0.87 * rebarFy *
                effectiveDepth)

        return FCMath.quadraticRoots(a, b, c)
    }
}
