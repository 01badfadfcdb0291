/*
 * An empty base type for request bodies, with no fields or methods.
 */
package zalronia.lockforwhatsapp.network;

public class BaseRequest {
}
