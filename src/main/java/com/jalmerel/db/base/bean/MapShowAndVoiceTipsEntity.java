/*
 * Stores two display settings used during GPS exercise, a voice-prompt switch and a track-display
 * state code. An optional id sits alongside them. The voice switch defaults to false and the
 * display state to 0.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/** gps运动中,语音播报与轨迹显示参数类 */
public class MapShowAndVoiceTipsEntity implements Serializable {

  /** id */
  private Long id;

  /** 语音播报开关状态 */
  private Boolean voiceSwitchState = false;
  /** 轨迹显示状态 */
  private Integer mapState = 0;

  public MapShowAndVoiceTipsEntity() {
  }

  /**
   * Builds the two settings without an id, leaving id null.
   */
  public MapShowAndVoiceTipsEntity(Boolean voiceSwitchState, Integer mapState) {
    this.voiceSwitchState = voiceSwitchState;
    this.mapState = mapState;
  }

  public MapShowAndVoiceTipsEntity(Long id){
    this.id = id;
  }

  /**
   * Boxed arguments are stored as given, so null replaces the false or 0 default.
   */
  public MapShowAndVoiceTipsEntity(Long id, Boolean voiceSwitchState, Integer mapState) {
    this.id = id;
    this.voiceSwitchState = voiceSwitchState;
    this.mapState = mapState;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Boolean getVoiceSwitchState() {
    return voiceSwitchState;
  }

  public void setVoiceSwitchState(Boolean voiceSwitchState) {
    this.voiceSwitchState = voiceSwitchState;
  }

  public Integer getMapState() {
    return mapState;
  }

  public void setMapState(Integer mapState) {
    this.mapState = mapState;
  }

  @Override public String toString() {
    return "MapShowAndVoiceTipsEntity{"
        + "id="
        + id
        + ", voiceSwitchState="
        + voiceSwitchState
        + ", mapState="
        + mapState
        + '}';
  }
}
