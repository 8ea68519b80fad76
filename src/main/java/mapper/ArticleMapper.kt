package mapper

/** The articles repository's mapper: the repository maps its models itself and calls no member of it. */
class ArticleMapper
