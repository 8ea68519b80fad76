package mapper

/**
 * The mapper that the personal-data stores (PersonalDataRestStore, PersonalDataRepositoryImpl) take
 * in; none of its members is called, so it has none.
 */
class DataMapper
