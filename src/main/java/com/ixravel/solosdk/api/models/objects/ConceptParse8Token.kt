/*
 * Another TypeToken subclass that records Array<String> as a runtime Type for Gson.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.reflect.TypeToken

class ConceptParse8Token : TypeToken<Array<String>>()
