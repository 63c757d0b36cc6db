/*
 * Plays a tone pattern through an AudioTrack on the music stream. beep parses the pattern and
 * renders every repeat into one 16-bit mono buffer at 44100 Hz. It then swaps in a new static
 * track, so the single shared instance holds at most one track.
 */
package com.dorsavio.stormhtsystem.common

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * ブザー音生成（音楽ストリームに正弦波を流す）
 */
class BeepGenerator private constructor() {

    companion object {
        private const val SAMPLE_RATE = 44100
        private val instance = BeepGenerator()

        fun getInstance(): BeepGenerator {
            return instance
        }
    }

    private var track: AudioTrack? = null

    /**
     * @param frequency 周波数（Hz）
     * @param pattern 回数/鳴動ms/休止ms/鳴動ms… 例 "1/700/200/700"：700ms鳴らし200ms休んで700ms鳴らすを1回
     */
    fun beep(frequency: Int, pattern: String) {
        // toInt throws on any part that is not a whole number, so the pattern must hold only
        // integers separated by slashes.
        val values = pattern.split("/").map { it.trim().toInt() }
        val times = values.drop(1)
        // 16bitモノラルPCM
        val data = ByteBuffer.allocate(times.sumOf { it * SAMPLE_RATE / 1000 } * values[0] * 2).order(ByteOrder.nativeOrder())
        val pcm = data.asShortBuffer()
        var pos = 0
        repeat(values[0]) {
            times.forEachIndexed { i, ms ->
                val len = ms * SAMPLE_RATE / 1000
                // 偶数番目が鳴動、奇数番目は無音のまま
                if (i % 2 == 0) {
                    // k starts at 0 for each tone part, so every tone begins at phase zero. The
                    // amplitude is 0.8 of full scale.
                    for (k in 0 until len) {
                        pcm.put(pos + k, (sin(2 * PI * frequency * k / SAMPLE_RATE) * Short.MAX_VALUE * 0.8).toInt().toShort())
                    }
                }
                pos += len
            }
        }
        // 前の音が鳴っていれば止めて差し替える
        track?.release()
        track = AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, data.capacity(), AudioTrack.MODE_STATIC
        ).apply {
            write(data.array(), 0, data.capacity())
            play()
        }
    }
}
