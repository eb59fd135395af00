/*
 * Callback contract for TTS setup outcomes: engine not found, success, or unsupported language.
 */
package com.telneren.gis.apollo;

public abstract interface ITTSInit
{
  public abstract void onTTSEngineNotFound();
  
  public abstract void onTTSInitSuccess();
  
  public abstract void onTTSLanguageNotSupport();
}
