/*
 * Holds the generic type of a nullable SubCategory list for Gson deserialization.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.data.model.home.SubCategory

class HomeQuizFragmentTypeToken: TypeToken<ArrayList<SubCategory>?>() {
}
