// Stand-in for the llama.cpp Android wrapper library (org.bravevo.llamacpp), which no registry serves; it hands the work on to de.kherud:llama.
package org.bravevo.llamacpp

import android.content.ContentResolver
import android.net.Uri
import de.kherud.llama.InferenceParameters
import de.kherud.llama.LlamaModel
import de.kherud.llama.ModelParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LlamaHelper(
    private val contentResolver: ContentResolver,
    private val scope: CoroutineScope,
    private val sharedFlow: MutableSharedFlow<LLMEvent>
) {
    /** One worker runs load, predict and release in the order they were called. */
    private val worker = Dispatchers.IO.limitedParallelism(1)
    private val modelLock = Mutex()
    private var model: LlamaModel? = null
    private var predictionJob: Job? = null

    sealed class LLMEvent {
        class Ongoing(val word: String) : LLMEvent()
        class Done(val fullText: String, val tokenCount: Int, val duration: Long) : LLMEvent()
        class Error(val message: String) : LLMEvent()
    }

    /** Loads the GGUF model behind [path] (a file:// or content:// uri); [loaded] gets the load time in ms. */
    fun load(path: String, contextLength: Int, mmprojPath: String?, loaded: (Long) -> Unit) {
        scope.launch(worker) {
            modelLock.withLock {
                try {
                    val start = System.currentTimeMillis()
                    val uri = Uri.parse(path)
                    model = if (uri.scheme == "content") {
                        contentResolver.openFileDescriptor(uri, "r")!!.use { openModel("/proc/self/fd/${it.fd}", contextLength) }
                    } else {
                        openModel(uri.path ?: path, contextLength)
                    }
                    loaded(System.currentTimeMillis() - start)
                } catch (e: Exception) {
                    sharedFlow.emit(LLMEvent.Error(e.message ?: e.javaClass.simpleName))
                }
            }
        }
    }

    private fun openModel(filePath: String, contextLength: Int) =
        LlamaModel(ModelParameters().setModel(filePath).setCtxSize(contextLength))

    /** Streams each generated piece as [LLMEvent.Ongoing] (when [partialCompletion]), then [LLMEvent.Done]. */
    fun predict(prompt: String, imagePath: String?, partialCompletion: Boolean) {
        predictionJob = scope.launch(worker) {
            modelLock.withLock {
                try {
                    val start = System.currentTimeMillis()
                    val pieces = (model ?: throw IllegalStateException("No model loaded"))
                        .generate(InferenceParameters(prompt)).iterator()
                    val fullText = StringBuilder()
                    var tokenCount = 0
                    while (pieces.hasNext()) {
                        // stopPrediction cancels this job; the native task is cancelled between pieces.
                        if (!isActive) {
                            pieces.cancel()
                            return@withLock
                        }
                        val word = pieces.next().text
                        if (word.isEmpty()) continue
                        fullText.append(word)
                        tokenCount++
                        if (partialCompletion) sharedFlow.emit(LLMEvent.Ongoing(word))
                    }
                    sharedFlow.emit(LLMEvent.Done(fullText.toString(), tokenCount, System.currentTimeMillis() - start))
                } catch (e: Exception) {
                    sharedFlow.emit(LLMEvent.Error(e.message ?: e.javaClass.simpleName))
                }
            }
        }
    }

    fun stopPrediction() {
        predictionJob?.cancel()
    }

    /** Frees the native model once any running prediction has stopped. */
    fun release() {
        scope.launch(worker) {
            modelLock.withLock {
                model?.close()
                model = null
            }
        }
    }
}
