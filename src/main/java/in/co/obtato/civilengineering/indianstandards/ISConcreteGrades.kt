/*
 * Declaration order indexes IS456Data.concreteFck, so both lists must stay aligned.
 */
package `in`.co.obtato.civilengineering.indianstandards

enum class ISConcreteGrades {
    M5,
    M7P5,
    M10,
    M15,
    M20,
    M25,
    M30,
    M35,
    M40,
    M45,
    M50,
    M55,
    M60
}
