package `in`.co.obtato.application

import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.mainframe.maintitleslist.JCMainTitlesData
import `in`.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesListData

class AppFunctions {

    /**
     * Back on the home grid: the titles lists open again at their top.
     */
    fun resetApp() {
        JCMainTitlesData.resetMainTitlesListIndex()
        JCSimpleTitlesListData.resetSimpleTitlesListIndex()
    }

    /**
     * A main titles list is open: the simple titles lists below it open again at their top.
     */
    fun resetOnMainTitles() {
        JCSimpleTitlesListData.resetSimpleTitlesListIndex()
    }

    /**
     * A content screen's parent is the screen it was entered from (FCMainData.entryPoint, a
     * ParentClass code); back returns there.
     */
    fun setParentFragmentClass() {
        FCMainData.parentFragmentClass = when (FCMainData.entryPoint) {
            ParentClass.MAINTITLES -> "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment"
            ParentClass.SIMPLETITLES -> "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"
            ParentClass.MCQ -> "in.co.obtato.content.mcq.JCMCQCategoryFragment"
            ParentClass.SYMBOLSEARCH -> "in.co.obtato.content.symbols.JCSymbolsSearchFragment"
            ParentClass.ALPHABETGRID -> "in.co.obtato.content.dictionary.JCDictionaryAlphabetGridFragment"
            ParentClass.SHAPECODEGRID -> "in.co.obtato.civilengineering.calculators.rebars.JCBendShapeGridViewFragment"
            else -> "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        }
    }
}
