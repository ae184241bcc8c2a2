package `in`.co.obtato.common.support.validation

import android.util.Patterns

object FCValidationFunctions {

    // An empty address is invalid too.
    fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
