/*
 * Creates a framework SQLite open helper from a new configuration that copies only the name and
 * callback of the given one, with the builder's d() applied before build.
 */
package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

/**
 * Factory that creates [SupportSQLiteOpenHelper] instances from a copy of the
 * configuration it is given.
 */

class OpenHelperFactory(private val context : Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(context)
        builder.name(config.name).callback(config.callback).d()
        val configuration = builder.build()
        // The no-backup and data-loss-on-recovery flags come from the rebuilt configuration, not
        // from config.
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

}
