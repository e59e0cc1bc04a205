/*
 * Dagger module whose graph can inject ExhibitorDetailsFragment. It supplies an ApiJobManager
 * built from the Context it is given, which WelreTorApplication passes as itself. @Singleton makes
 * the graph reuse that one ApiJobManager for every injection.
 */
package me.welretor;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.welretor.job.ApiJobManager;
import me.welretor.ui.exhibitor.details.ExhibitorDetailsFragment;

/**
 * Provides the objects that {@link WelreTorApplication#inject(Object)} hands to its targets.
 */
@Module(injects = ExhibitorDetailsFragment.class)
public class WelreTorModule {

    private final Context mContext;

    public WelreTorModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    ApiJobManager provideApiJobManager() {
        return new ApiJobManager(mContext);
    }
}
