package promocodemapper

/**
 * The mapper that PromocodeRepositoryImpl takes in; the repository maps the REST model itself, so
 * nothing is called on it.
 */
class PromocodeModelMapper
