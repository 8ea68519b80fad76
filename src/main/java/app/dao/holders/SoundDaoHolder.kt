/*
 * Holds a SoundsLoader, exposed read-only as the soundDao property.
 */
package app.dao.holders

import app.content.SoundsLoader

class SoundDaoHolder(val soundDao: SoundsLoader)
