package fentavan.unpdsb.Model;

/** Posted when the technician's profile changed, so the workbench reloads it. */
public class UpdateJishiEvent {
}
