package fentavan.unpdsb.Model;

/**
 * Empty goods spec: ShangMenAddGoodsActivity sends its JSON as goodsspec.
 */
public class AddCollection {
}
