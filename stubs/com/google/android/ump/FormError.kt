// Stand-in for the UMP SDK's FormError (see ConsentInformation).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
