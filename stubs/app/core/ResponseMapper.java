// Stand-in for the maker's sign-in SDK (turns an API answer into a result).
package app.core;

public interface ResponseMapper<T> {

    T map(String response) throws Exception;
}
