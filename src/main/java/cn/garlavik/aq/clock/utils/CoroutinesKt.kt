package cn.garlavik.aq.clock.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MainScope uses the main dispatcher and a SupervisorJob, so one failing child does not cancel the
 * others.
 */
val applicationScope: CoroutineScope by lazy {
  MainScope()
}

/**
 * 【异步处理】等待异步操作的结果，方法会被原地挂起，出现异常时返回null
 *
 * @param context 等待时切换到的协程上下文，为null时直接等待
 * @param T 返回值类型
 * @receiver 异步操作
 *
 * @return 返回值
 */
suspend fun <T> Deferred<T>.await(context: CoroutineContext? = null): T? {
  return try {
    if (context != null) {
      withContext(context) {
        this@await.await()
      }
    } else {
      await()
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }
}

/**
 * 【异步处理】在应用协程作用域中异步获取数据
 *
 * @param block 操作内容
 * @param T 数据类型
 *
 * @return 异步操作
 */
fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> {
  val deferred = applicationScope.async {
    block()
  }
  return deferred
}

/**
 * 【异步处理】在应用协程作用域中异步执行操作
 *
 * @param block 操作内容
 *
 * @return 协程任务
 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job {
  val deferred = applicationScope.launch {
    block()
  }
  return deferred
}

/**
 * 【异步处理】在应用协程作用域中异步获取数据，并启动协程等待其完成
 *
 * @param block 操作内容
 * @param T 数据类型
 *
 * @return 异步操作
 */
fun <T> doAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
  val deferred = applicationScope.async {
    block()
  }
  // Waits for the result inside applicationScope; a failure stays in the deferred for the caller.
  applicationScope.launch {
    deferred.join()
  }
  return deferred
}

/**
 * 【异步处理】异步操作结束后的操作
 *
 * @param block 操作内容
 * @param T 数据类型
 * @receiver 异步操作
 *
 * @return 协程任务
 */
fun <T> Deferred<T>.then(block: (T) -> Unit): Job {
  return applicationScope.launch {
    block(await())
  }
}

/**
 * 【异步处理】在异步操作结束后，异步执行操作
 *
 * @param block 操作内容
 * @param T 数据类型
 * @param R 返回值类型
 * @receiver 异步操作
 *
 * @return 异步操作
 */
fun <T, R> Deferred<T>.thenAsync(block: (T) -> R): Deferred<R> {
  return applicationScope.async {
    block(await())
  }
}

/**
 * 每到[count]个数据就发送数据，就算没到也会在[timeSpanMillis]时间后发送数据
 * @receiver 数据源
 * @param count 收集到多少个数据后发送
 * @param timeSpanMillis 多少时间后发送
 */
fun <T> Flow<T>.buffer(count: Int, timeSpanMillis: Long): Flow<List<T>> {
  return channelFlow {
    // One channel per collection; it is closed once the source flow ends.
    val channel = Channel<T>(Channel.UNLIMITED)
    coroutineScope {
      // Shared by both launched coroutines; it is clamped at zero because either one may drain
      // elements the other counted.
      var bufferSize = 0
      launch {
        val getChunk = {
          val list = mutableListOf<T>()
          while (!channel.isEmpty) {
            val ele = channel.tryReceive().getOrNull() ?: break
            list.add(ele)
          }
          bufferSize -= list.size
          if (bufferSize < 0) {
            bufferSize = 0
          }
          list
        }
        // 收集原flow的数据
        this@buffer.collect {
          channel.send(it)
          bufferSize++
          if (bufferSize < count) {
            return@collect
          }
          send(getChunk())
        }
        if (bufferSize > 0) {
          send(getChunk())
        }
        channel.close()
      }
      // 延时逻辑
      launch {
        // Ends once the source has finished and the channel is closed and drained.
        while (!channel.isClosedForReceive) {
          // receive suspends until an element arrives, so each timed chunk holds at least one
          // element; a timed send competes with getChunk for the same elements, and whichever
          // drains first emits them.
          val list = mutableListOf(channel.receiveCatching().getOrNull() ?: break)
          while (!channel.isEmpty) {
            val ele = channel.tryReceive().getOrNull() ?: break
            list.add(ele)
          }
          bufferSize -= list.size
          if (bufferSize < 0) {
            bufferSize = 0
          }
          send(list)
          delay(timeSpanMillis)
        }
      }
    }
  }
}
