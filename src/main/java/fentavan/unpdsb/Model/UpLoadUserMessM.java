/*
 * An empty class: it declares no fields, constructors or methods.
 */
package fentavan.unpdsb.Model;

public class UpLoadUserMessM {
}
