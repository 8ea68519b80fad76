package app.dao

import app.affirmation.dao.AffirmationDao

/**
 * Holds the DAO reference.
 */
class DaoHolder(val dao: AffirmationDao)
