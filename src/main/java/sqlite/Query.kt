package sqlite

/** A query's SQL, and the binding of its arguments to a statement. */
interface Query {
    fun getSql(): String
    fun bindTo(statement: Statement)
}
