package fentavan.unpdsb.Model;

/**
 * 有了新的红包
 */
public class HaveNewHongBaoEvent {
}
