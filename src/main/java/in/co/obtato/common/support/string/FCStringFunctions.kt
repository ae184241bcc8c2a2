/*
 * Stateless helpers for checking and parsing numeric text from inputs, splitting and joining
 * comma-separated values, converting feet-inch strings, reshaping titles, and wrapping text in
 * link, underline or strikethrough spans.
 */
package `in`.co.obtato.common.support.string

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.EditText
import `in`.co.obtato.common.mainframe.MainActivity
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Pattern

object FCStringFunctions {
    fun clearNewLine(text: String):String{
        // The Kotlin string is a backslash plus a real newline, which the regex matches as a
        // newline character, so actual line breaks become spaces.
        val newLineRegex = "\\\n".toRegex()
        return text.replace(newLineRegex, " ")
    }
    fun csvStringToIntegerArray(mCSVString :String):Array<Int>{
        // dropLastWhile removes only trailing empty fields: "1,2,," gives [1, 2], and an empty
        // input gives an empty array.
        val loadData:Array<String> = mCSVString.split(",".toRegex()).dropLastWhile() { it.isEmpty()
        }.toTypedArray()
        val loadDataInt:Array<Int> = Array(loadData.size, {it * 0})
        for((index,value) in loadData.withIndex()){
            // toInt throws NumberFormatException on any field that is not a bare integer, such as
            // " 2" or "2.5".
            loadDataInt[index] = value.toInt()
        }
        return loadDataInt
    }
    fun csvStringToStringArray(mCSVString :String):Array<String>{
        val loadData:Array<String> = mCSVString.split(",".toRegex()).dropLastWhile() { it.isEmpty()
        }.toTypedArray()
        return loadData
    }
    fun deepLinkToTitle(str: String?): String? {
        if (str == null) {
            return null
        }
        val str2 = str.replace("-".toRegex(), " ")
        val str3 = StringBuilder(str2)
        var nextTitleStart = true
        val len = str3.length

        // Letters after whitespace are title-cased and all others lowercased, so "hello-WORLD"
        // becomes "Hello World"; leading spaces are kept and skipped over.
        for (i in 0 until len) {
            val c = str3[i]
            if (nextTitleStart) {
                if (!Character.isWhitespace(c)) {
                    str3.setCharAt(i, Character.toTitleCase(c))
                    nextTitleStart = false
                }
            } else if (Character.isWhitespace(c)) {
                nextTitleStart = true
            } else {
                str3.setCharAt(i, Character.toLowerCase(c))
            }
        }
        return str3.toString()
    }
    fun fcGetDoubleInput(activity: MainActivity,
                         inputView: EditText,
                         inputName: String
    ):ParseDouble {
        val dataFromEdit = inputView.text.toString()
        val parseDouble = ParseDouble()
        // value how its been displayed
        when(dataFromEdit) {
            "","." ,"," -> {
                // invalid with fill in data
                activity.dialogBoxFunctions.fctoast(
                    "Please enter " +
                            inputName
                )
                // Blank input and a lone "." or "," are caught before parsing, with a toast naming
                // the field.
                parseDouble.success = false
                parseDouble.value = 0.0
            }
            else -> {
                val parsed = dataFromEdit.toDoubleOrNull()
                if (parsed == null) {
                    activity.dialogBoxFunctions.fctoast(
                        "Please enter " +
                                inputName
                    )
                }
                parseDouble.success = parsed != null
                parseDouble.value = parsed ?: 0.0
            }
        }

        return parseDouble
    }
    fun fcGetStringIndex(
        stringArray: Array<String>,
        stringValue: String): Int {
        // Returns the index of the first exact match, or -1 when none matches.
        for (i in stringArray.indices) if (stringArray[i] == stringValue) return i
        return -1
    }
    fun fcParseDouble(inputString: String):Double{
        // Unparsable input returns 0.0, the same as an input of "0".
        var retVal = 0.0
        try{
            retVal =  inputString.toDouble()
        }
        catch (e: Exception) {
        }
        return retVal
    }
    fun getFeetInchWithUnits(inputString: String):String{
        var retVal = ""
        if(isFeetInchString(inputString)){
            val splitData:Array<String> = inputString.split ("-").toTypedArray()
            val ft = splitData[0]
            val inch = splitData[1]
            // "5-7" becomes 5' - 7"; any string isFeetInchString rejects gives an empty string.
            retVal = "$ft' - $inch\""
        }
        return retVal
    }
    fun getInchesFromFeetInchString(inputString: String):Double{
        var retVal = 0.0
        if(isFeetInchString(inputString)){
            val splitData:Array<String> = inputString.split ("-").toTypedArray()
            val ft = splitData[0]
            val inch = splitData[1]
            // "5-7" gives 5 * 12 + 7 = 67.0 inches.
            retVal = ft.toDouble()*12 + inch.toDouble()
        }
        return retVal
    }
    fun getStandardNameFromTableNameSuffix(tableNameWithStandardSuffix: String): String{
        val tokennizedString = StringTokenizer(tableNameWithStandardSuffix, "_")
        var standardName = "None"
        // At least three underscore-separated tokens are needed, and only the first two are used:
        // "ab_12_x" gives "AB-12", while "ab_12" stays "None".
        if (tokennizedString.countTokens() > 2)
        {
            val tokenNumber_1 = tokennizedString.nextToken()
            val tokenNumber_2 = tokennizedString.nextToken()
            standardName = "$tokenNumber_1-$tokenNumber_2"
            standardName = standardName.uppercase(Locale.getDefault())
        }
        return standardName
    }

    fun hyperLinkText(mString:String, hyperLink:String):SpannableString{
        val spannableString = SpannableString(mString)
        // The URL span covers the whole string, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the link.
        spannableString.setSpan(
            URLSpan(hyperLink),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
    fun isFeetInchString(inputString: String):Boolean{
        // Digits, a hyphen, then one or two digits: "5-11" matches, "5-123" and "5.5-2" do not.
        val pattern: Pattern = Pattern.compile("^([0-9]+)-([0-9]{1,2})$")
        return pattern.matcher(inputString).matches() && inputString.length >= 3
    }
    fun isGreaterThanZeroInput(inputString: String):Boolean{
        var retVal = false
        try{
            retVal =  inputString.toDouble() > 0.0
        }
        catch (e: Exception) {
        }
        return retVal
    }
    fun isValidDouble(inputString: String):Boolean{
        var retVal = false
        try{
             inputString.toDouble()
            retVal = true
        }
        catch (e: Exception) {
        }
        return retVal
    }
    fun numberOk(numberString: String):Boolean{
        // These are the same three strings fcGetDoubleInput treats as empty input.
        return numberString != "" && numberString != "." && numberString != ","
    }
    fun removeNewLine(text: String):String{
        // This regex matches the two characters backslash and n, not a newline, so escaped "\n"
        // text becomes a space.
        val newLineRegex = "\\\\n".toRegex()
        return text.replace(newLineRegex, " ")
    }
    fun strikeThroughText(mString:String):SpannableString{
        val spannableString1 = SpannableString(mString)
        spannableString1.setSpan(StrikethroughSpan(), 0, spannableString1.length, 0)
        return spannableString1
    }
    fun stringArrayToString(stringArray: Array<String>,separator:Char):String{
        var stringLocal = ""
        for(i in stringArray.indices){
            stringLocal += stringArray[i]
            stringLocal += separator
        }
        if(stringLocal.isNotEmpty()){
            // Drops the trailing separator: ["a","b"] with ',' gives "a,b", and an empty array
            // gives "".
            stringLocal = stringLocal.substring(0,stringLocal.length-1)
        }

        return stringLocal
    }
    fun stringOfChars(c:Char,separator:Char,repeat:Int):String{
        var stringLocal = ""
        // stringOfChars('x', ',', 3) gives "x,x,x"; a repeat of zero or less gives "".
        for(i in 0 until repeat){
            stringLocal += c
            stringLocal += separator
        }
        if(stringLocal.isNotEmpty()){
            stringLocal = stringLocal.substring(0,stringLocal.length-1)
        }

        return stringLocal
    }
    fun stringToBool(inputString: String):Boolean{
        var retVal = 0.0
        try{
            retVal =  inputString.toDouble()
        }
        catch (e: Exception) {
        }
        // Only text that parses to exactly 1.0 is true, so "1" and "1.0" are true, while "true"
        // fails to parse and is false.
        return retVal == 1.0
    }
    fun titleToHeaderImage(str: String?): String? {
        if (str == null) {
            return null
        }
        // "Main Title" becomes "main_title_header"; lowercase() uses the root locale, not the
        // device locale.
        return str.replace(" ".toRegex(), "_").lowercase() + "_header"
    }
    fun unEscapeNewLine(text: String):String{
        val newLineRegex = "\\\\n".toRegex()
        // In a replacement string, a backslash escapes the next character, so the literal two
        // characters "\n" become a real newline.
        return text.replace(newLineRegex, "\\\n")
    }
    fun underLineText(mString:String):SpannableString{
        val content = SpannableString(mString)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        return content
    }
}
