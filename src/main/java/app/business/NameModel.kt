package app.business

import gp.b_2

/**
 * Holds one non-null name; BusinessUserModel uses it for the company.
 */
class NameModel(

    @b_2("name")
    val name: String
)
