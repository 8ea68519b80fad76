/*
 * Base for Room migrations from schema version 1 to 2; subclasses supply migrate.
 */
package db.migration

import androidx.room.migration.Migration as DatabaseMigration

abstract class Migration1To2 : DatabaseMigration(1, 2)
