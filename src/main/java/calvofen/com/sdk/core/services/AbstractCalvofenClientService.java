/*
 * Base for client services built from a CalvofenSdkTemplate: it takes the application context,
 * HTTP client and Retrofit instance from the template and passes them to the parent, along with
 * the service object it is given.
 */
package calvofen.com.sdk.core.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;

public class AbstractCalvofenClientService<T> extends AbstractCalvofenService<T>
{
    protected AbstractCalvofenClientService(@NonNull CalvofenSdkTemplate instance,
                                          @Nullable T service_klass)
    {
        super(instance.getApplicationContext(), instance.getClient(), instance.getRetrofit(), service_klass);
    }
}
