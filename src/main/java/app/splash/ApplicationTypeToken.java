/*
 * Subclasses TypeToken with Application fixed, so the type argument survives erasure and Gson can
 * read it at run time.
 */
package app.splash;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

/**
 * Holds the generic type so Gson can parse the Application of the settings reply.
 */
class ApplicationTypeToken extends TypeToken<Application> {
    public ApplicationTypeToken() {}
}
