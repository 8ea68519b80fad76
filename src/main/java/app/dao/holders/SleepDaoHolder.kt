/*
 * Holds a MomentsLoader, exposed read-only as the sleepDao property.
 */
package app.dao.holders

import app.content.MomentsLoader

class SleepDaoHolder(val sleepDao: MomentsLoader)
