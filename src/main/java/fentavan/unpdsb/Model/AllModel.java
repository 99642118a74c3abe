package fentavan.unpdsb.Model;

/**
 * Envelope target for requests whose answer carries no data the callers read.
 */
public class AllModel {
}
