/*
 * Holds a StoriesLoader, exposed read-only as the storyDao property.
 */
package app.dao.holders

import app.content.StoriesLoader

class StoryDaoHolder(val storyDao: StoriesLoader)
