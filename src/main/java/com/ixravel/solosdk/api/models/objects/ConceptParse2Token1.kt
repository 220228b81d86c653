/*
 * Subclassing TypeToken records Translated as a runtime Type that Gson can deserialize into.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.reflect.TypeToken

class ConceptParse2Token1 : TypeToken<Translated>()
