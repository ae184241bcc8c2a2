package `in`.co.obtato.common.support.fcdatatypes

import `in`.co.obtato.common.support.math.FCMath

/**
 * All sizes are in mm. With the default thkMM of 0, the inside equals the outside, so rim area,
 * rim volume and both weights come out 0. With the default lengthMM of 0, every volume is 0.
 */
class FCPipe (
    val odMM: Double,  // Essential property
    val thkMM: Double = 0.0, // Optional but mostly required for full functionality
    val lengthMM: Double = 0.0 // Optional Property
) {

    /*
       -----------------------------------------------------------------------------------------
       ___ L E N G T H  S P E C I F I C  F U N C T I O N S ________________________________
       -----------------------------------------------------------------------------------------
    */

    val insideVolumeCubicMM: Double // Also Known As Fluid Capacity
        get() {
            return insideCrossSectionSqMM * lengthMM
        }

    val rimVolumeCubicMM: Double // Material Volume
        get() {
            return outsideVolumeCubicMM - insideVolumeCubicMM
        }





    /*
       -----------------------------------------------------------------------------------------
       ___ W E I G H T  S P E C I F I C  F U N C T I O N S ________________________________
       -----------------------------------------------------------------------------------------
    */

    val csEmptyWeightKg: Double
        get() {
            // For example, a rim volume of 1,000,000 mm³ weighs 7.85 kg.
            return rimVolumeCubicMM * 0.00000785 // 7850 Kg/CubicMeter - 0.00000785 Kg/CubicMM
        }


    val ssEmptyWeightKg: Double
        get() {
            return rimVolumeCubicMM * 0.00000793 // 7930 Kg/CubicMeter - 0.00000793 Kg/CubicMM
        }



    /*
       -----------------------------------------------------------------------------------------
       ___ I N S I D E  S P E C I F I C  F U N C T I O N S ________________________________
       -----------------------------------------------------------------------------------------
    */


    val insideDiaMM: Double
        get() {
            // For example, 60.3 OD with 3.9 thickness gives 52.5 mm. There is no check that 2 *
            // thkMM stays below odMM.
            return odMM - (2 * thkMM)
        }

    val insideRadiusMM: Double
        get() {
            return insideDiaMM / 2
        }

    val insideCrossSectionSqMM: Double
        get() {
            // Pi is cut to five decimals, so areas differ slightly from kotlin.math.PI results.
            return FCMath.pi * insideRadiusMM * insideRadiusMM
        }



    /*
       -----------------------------------------------------------------------------------------
       ___ O U T S I D E  S P E C I F I C  F U N C T I O N S ________________________________
       -----------------------------------------------------------------------------------------
    */


    val outsideRadiusMM: Double
        get() {
            return odMM / 2
        }

    val outsideCrossSectionSqMM: Double
        get() {
            return FCMath.pi * outsideRadiusMM * outsideRadiusMM
        }

    val outsideVolumeCubicMM: Double
        get() {
            return outsideCrossSectionSqMM * lengthMM
        }



    /*
       -----------------------------------------------------------------------------------------
       ___ R I M  S P E C I F I C  F U N C T I O N S ________________________________
       -----------------------------------------------------------------------------------------
    */

    val rimCrossSection: Double
        get() {
            // This area is in square mm, though the name carries no unit.
            return outsideCrossSectionSqMM - insideCrossSectionSqMM
        }

    val fluidCapacityLiters: Double
        get() {
            // 1 litre is 1,000,000 cubic mm.
            return insideVolumeCubicMM / 1000000.0
        }

}
